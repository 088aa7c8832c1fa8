// Stand-in for the ad SDK's mediation listener type.
package u1;

public interface h {
}
