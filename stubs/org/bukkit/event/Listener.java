// Stand-in for the Bukkit API, with only what the plug-in calls.
package org.bukkit.event;

public interface Listener {
}
