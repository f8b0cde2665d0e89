package room;

/** Stand-in for a static Room reads for its class initialisation (an R8 artifact); a value only. */
public final class RoomConstants {
    public static final int DEFAULT = 0;

    private RoomConstants() {
    }
}
