// Stand-in for Fabric's FileRollOverManager: the type of an event store that rolls its files over.
package io.fabric.sdk.android.services.events;

public interface FileRollOverManager {
}
