/*
 * Part of the stand-in for the shop's backend server (see Backend): registers each area's paths.
 */
package backend;

final class Routes {
    private Routes() {
    }

    static void registerAll(Backend b) {
        MarketRoutes.register(b);
        AccountRoutes.register(b);
        LiveRoutes.register(b);
    }
}
