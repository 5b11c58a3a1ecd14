/*
 * Builds page addresses by appending a numeric id to a fixed prefix; negative ids keep their minus
 * sign.
 */
package ps;

public final class WebLinks {
    public final String gymUrl(int gymId) {
        return "https://app.bouldering.example/climbing-gym/" + gymId;
    }

    public final String routeUrl(int routeId) {
        return "https://app.bouldering.example/route/" + routeId;
    }
}
