/*
 * Fills StreetDetailFragment's newsService field with the service ARouter has registered at the
 * path "/news/service". StreetDetailFragment.initData triggers this by calling ARouter's inject on
 * itself.
 */
package com.elledor.module_practice.substreet.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.commonlib.service.NewsService;

public class StreetDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StreetDetailFragment substance = (StreetDetailFragment)target;
    // The navigation result is cast without a check, so a service of another type at that path
    // throws ClassCastException here.
    substance.newsService = (NewsService) ARouter.getInstance().build("/news/service").navigation();
  }
}
