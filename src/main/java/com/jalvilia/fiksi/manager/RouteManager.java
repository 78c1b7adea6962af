/*
 * Single shared object that fills the global routing table Router.routes with handlers, binding
 * each RoutePaths constant to a new handler instance. The table holds these handlers only after
 * registerRoutes has run, so that call must come before any of these paths is dispatched.
 */
package com.jalvilia.fiksi.manager;

import com.dravano.platform.jsondata.RouteJson;
import com.dravano.platform.router.Router;
import com.jalvilia.fiksi.config.ApiConfig.RoutePaths;
import com.jalvilia.fiksi.route.AfidRouteHandler;
import com.jalvilia.fiksi.route.ConsumeRouteHandler;
import com.jalvilia.fiksi.route.LoginRouteHandler;
import com.jalvilia.fiksi.route.PayRouteHandler;
import com.jalvilia.fiksi.route.QueryGoodsRouteHandler;
import com.jalvilia.fiksi.route.QueryOrderRouteHandler;
import com.jalvilia.fiksi.route.ShareRouteHandler;
import com.jalvilia.fiksi.route.ThirdInfoRouteHandler;

public class RouteManager {
    /**
     * Created once when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static final RouteManager instance = new RouteManager();
    
    private RouteManager() {
    }
    
    public static RouteManager getInstance() {
        return instance;
    }
    
    /**
     * Each call builds eight fresh handler objects and passes each one to addCallback with its
     * path.
     */
    public void registerRoutes() {
        RouteJson routes = Router.routes;
        routes.addCallback(RoutePaths.SHARE_PATH, new ShareRouteHandler());
        routes.addCallback(RoutePaths.LOGIN_PATH, new LoginRouteHandler());
        routes.addCallback(RoutePaths.PAY_PATH, new PayRouteHandler());
        routes.addCallback(RoutePaths.CONSUME_PATH, new ConsumeRouteHandler());
        routes.addCallback(RoutePaths.QUERY_GOODS_PATH, new QueryGoodsRouteHandler());
        routes.addCallback(RoutePaths.QUERY_ORDER_PATH, new QueryOrderRouteHandler());
        routes.addCallback(RoutePaths.QUERY_AFID_PATH, new AfidRouteHandler());
        routes.addCallback(RoutePaths.THIRD_INFO_PATH, new ThirdInfoRouteHandler());
    }

}
