/*
 * Runs one static call chosen by the action code fixed at construction: codes 0, 1, 2 and 4 do
 * nothing, codes 3, 5, 6 and 7 each call a different method, and any other code calls a shared
 * default.
 */
package app.imaging;

import com.applovin.impl.zp;

public final class TaskDispatcher implements Runnable {
    public final int action;

    public TaskDispatcher(int action) {
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                zp.c();
                break;
            case 4:
                {
                    return;
                }
            case 5:
                com.vungle.ads.s_2.d();
                return;
            case 6:
                com.vungle.ads.internal.executor.l_2.c();
                return;
            case 7:
                com.vungle.ads.internal.executor.l_2.b();
                return;
            // Negative codes and codes above 7 all reach this branch.
            default:
                com.vungle.ads.internal.executor.l_2.a();
                return;
        }
    }
}
