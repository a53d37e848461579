package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.module_practice.newhome.PracticeHomeActivity;
import com.elledor.module_practice.serviceimpl.PracticeServiceImpl;
import com.elledor.module_practice.volunteer.sign.PracticeSignActivity;
import com.elledor.module_practice.volunteer.sign.PracticeVolunteerSignActivity;
import com.elledor.module_practice.volunteer.sign.search.PracticeOrganizationSearchActivity;

import java.util.Map;

/**
 * Route table for the "practice" group. Every key starts with "/practice/" and every entry carries
 * "practice" as its group, because the router finds a path's group from its first segment and then
 * loads that group's table. Paths under a different first segment would not be found through this
 * class.
 */
public class ARouter$$Group$$practice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put maps a lookup key to its RouteMeta. The build arguments are, in order: route type,
    // target class, stored path, group name, the map of extra types, priority, and an extra int.
    // Across this table the extras map is null except on one route, priority is always -1, and the
    // extra int is always Integer.MIN_VALUE. The map is keyed by path, so a second put with an
    // existing key would silently replace the earlier entry. Keys must stay unique.
    atlas.put("/practice/home", RouteMeta.build(RouteType.ACTIVITY, PracticeHomeActivity.class, "/practice/home", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_sign", RouteMeta.build(RouteType.ACTIVITY, PracticeSignActivity.class, "/practice/practice_sign", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_tag_search", RouteMeta.build(RouteType.ACTIVITY, PracticeOrganizationSearchActivity.class, "/practice/practice_tag_search", "practice", null, -1, Integer.MIN_VALUE));
    atlas.put("/practice/practice_volunteer_sign", RouteMeta.build(RouteType.ACTIVITY, PracticeVolunteerSignActivity.class, "/practice/practice_volunteer_sign", "practice", null, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER entry in the group, and every other route is an ACTIVITY.
    // Navigating to "/practice/service" yields an instance of PracticeServiceImpl rather than
    // starting a screen. Moving this class or changing its type changes what callers of this path
    // receive.
    atlas.put("/practice/service", RouteMeta.build(RouteType.PROVIDER, PracticeServiceImpl.class, "/practice/service", "practice", null, -1, Integer.MIN_VALUE));
  }
}
