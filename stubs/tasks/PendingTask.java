package tasks;

/** Stand-in for Play services' Task as the merged Firebase continuation in SwitchAdapter returns it (library inside, never run). */
public class PendingTask {
}
