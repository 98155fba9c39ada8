package kaixin.shandu;

import android.content.Context;

//这是过滤URL的类
public class BWHUVaADFilterTool {

    public static String replacementAsset = "";

    /**
     * Returns true when url contains any adBlockUrl entry as a substring.
     */
    public static boolean hasAd(Context cx, String url) {
        String[] blockArray = cx.getResources().getStringArray(R.array.adBlockUrl);
        for (int i = 0; i < blockArray.length; i++) {
            if (url.contains(blockArray[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAdToReplace(Context cx, String url) {
        String[] blockArray = cx.getResources().getStringArray(R.array.adBlockUrlth);
        for (int i = 0; i < blockArray.length; i++) {
            String[] bugUrlArray = blockArray[i].split(",");
            // Entries read "match,value". replacementAsset is overwritten before each test, so after
            // a true return it holds the matching entry's value.
            replacementAsset = bugUrlArray[1];
            if (url.contains(bugUrlArray[0])) {
                return true;
            }
        }
        return false;
    }

}
