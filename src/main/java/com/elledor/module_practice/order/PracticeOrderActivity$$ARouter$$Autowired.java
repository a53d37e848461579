/*
 * Fills the injectable field of a PracticeOrderActivity: inject looks up the serialization service
 * through ARouter, then casts the target and assigns circleService from the "/circles/services"
 * route.
 */
package com.elledor.module_practice.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.CircleService;

public class PracticeOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException if the target is not a PracticeOrderActivity.
    PracticeOrderActivity substitute = (PracticeOrderActivity)target;
    substitute.circleService = (CircleService) ARouter.getInstance().build("/circles/services").navigation();
  }
}
