// Stand-in for the WeChat app and open SDK (sign-in authorization and sharing); no network.
package wechat;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Sign-in hands out a fresh auth code for {@link #account}; the stub server's token exchange
 * takes the openid as the code up to its last '.'. Shares are only counted.
 */
public final class WeChatStandIn {

    /** The signed-in WeChat account; tests may set it. */
    public static String account = "wx_user";
    /** Number of shares made so far. */
    public static int shares;

    private static int sCodeCounter;

    private WeChatStandIn() {
    }

    /** A fresh auth code {@code account + "." + n}. */
    public static synchronized String authorize(Context ctx) {
        sCodeCounter++;
        return account + "." + sCodeCounter;
    }

    /** Records a share of {@code bmp} (to the timeline or to a chat) and reports success. */
    public static synchronized boolean share(Context ctx, Bitmap bmp, boolean timeline) {
        shares++;
        return true;
    }
}
