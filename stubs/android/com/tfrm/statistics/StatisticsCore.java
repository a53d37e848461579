// Stand-in for the tfrm statistics SDK (not served): start-up call. It keeps what it is given and
// sends nothing.
package com.tfrm.statistics;

import android.app.Application;

import com.tfrm.statistics.models.InitConfig;
import com.tfrm.statistics.models.InitParam;

public class StatisticsCore {

    private static InitConfig config;
    private static InitParam param;

    public static void SDKInit(Application application, InitConfig initConfig, InitParam initParam) {
        config = initConfig;
        param = initParam;
    }
}
