package com.elledor.module_practice;

import static org.junit.Assert.*;

import com.elledor.webtv.commonlib.base.ComminApplication;
import com.elledor.webtv.commonlib.common.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ComminApplication);
        assertEquals("practice", CommonUtils.getInstance().getTagName());
    }
}
