// Stand-in for the Bukkit API, with only what the plug-in calls.
package org.bukkit.plugin;

public interface Plugin {
}
