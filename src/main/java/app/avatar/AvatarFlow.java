/*
 * Declares a marker type for a flow whose only variant here is a singleton. The constructor is
 * private and INSTANCE is the one shared object, so equals treats any instance of the class as
 * equal and hashCode returns a fixed value.
 */
package app.avatar;

public interface AvatarFlow {

  final class FinishUpdateAvatarFlow implements AvatarFlow {
    public static final AvatarFlow.FinishUpdateAvatarFlow INSTANCE = new AvatarFlow.FinishUpdateAvatarFlow();

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof AvatarFlow.FinishUpdateAvatarFlow)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1637769416;
    }

    @Override
    public String toString() {
      return "FinishUpdateAvatarFlow";
    }

    private FinishUpdateAvatarFlow() {
    }
  }
}
