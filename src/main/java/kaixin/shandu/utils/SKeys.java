package kaixin.shandu.utils;

/**
 * The app's switches and sites. threeStatus 2 opens the tab screen after the splash;
 * csjOrGdtStatus 2 or 4 gives the two-tab screen and 4 turns the ads off. The sites are given
 * without "http://", for the tabs 首页, 分类 and 免费小说.
 */
public class SKeys {
    public static String threeStatus = "2";
    public static String csjOrGdtStatus = "1";
    public static String homeUrl = "m.zhuishushenqi.com";
    public static String categoryUrl = "m.readnovel.com";
    public static String freeNovelUrl = "yd.sogou.com";

    public static String getThreeStatus() {
        return threeStatus;
    }

    public static String getCsjOrGdtStatus() {
        return csjOrGdtStatus;
    }

    public static String getHomeUrl() {
        return homeUrl;
    }

    public static String getCategoryUrl() {
        return categoryUrl;
    }

    public static String getFreeNovelUrl() {
        return freeNovelUrl;
    }
}
