/*
 * Copies the launch extras volStatus, volId, instId and type from a SubSearchActivity's intent
 * into its same-named fields, keeping each field's current value when an extra is absent.
 */
package com.elledor.module_practice.substreet.fragment_cy.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubSearchActivity substitute = (SubSearchActivity)target;
    substitute.volStatus = substitute.getIntent().getIntExtra("volStatus", substitute.volStatus);
    // getString is reached only when the extras bundle exists, so with no bundle the String fields
    // keep their values; getIntExtra above falls back to the field's value by itself.
    substitute.volId = substitute.getIntent().getExtras() == null ? substitute.volId : substitute.getIntent().getExtras().getString("volId", substitute.volId);
    substitute.instId = substitute.getIntent().getExtras() == null ? substitute.instId : substitute.getIntent().getExtras().getString("instId", substitute.instId);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
  }
}
