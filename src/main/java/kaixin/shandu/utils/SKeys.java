package kaixin.shandu.utils;

/**
 * The app's switches and sites. threestatus 2 opens the tab screen after the splash;
 * csjorgdtstatus 2 or 4 gives the two-tab screen and 4 turns the ads off. The sites are given
 * without "http://", for the tabs 首页, 分类 and 免费小说.
 */
public class SKeys {
    public static String threestatus = "2";
    public static String csjorgdtstatus = "1";
    public static String eigghturl = "m.zhuishushenqi.com";
    public static String tniceurl = "m.readnovel.com";
    public static String tenurl = "yd.sogou.com";

    public static String getthreestatus() {
        return threestatus;
    }

    public static String getcsjorgdtstatus() {
        return csjorgdtstatus;
    }

    public static String geteigghturl() {
        return eigghturl;
    }

    public static String gettniceurl() {
        return tniceurl;
    }

    public static String gettenurl() {
        return tenurl;
    }
}
