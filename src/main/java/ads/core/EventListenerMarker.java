/*
 * Declares no methods; it serves only as a type marker.
 */
package ads.core;

public interface EventListenerMarker {}
