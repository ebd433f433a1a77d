/*
 * Part of the stand-in for the shop's backend server (see Backend): live rooms, anchors, live-room goods,
 * notices, replays, gifts, red packets, follows and short videos (api/live, api/anchor, api/video, ...),
 * computed from the lives, live_goods, notices, videos, comments, follows, gifts, red_packets and anchors
 * tables. Also registers the community routes.
 */
package backend;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(Backend b) {
        CommunityRoutes.register(b);
    }
}
