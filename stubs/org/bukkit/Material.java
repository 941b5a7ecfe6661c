// Stand-in for the Bukkit API, with only what the plug-in calls.
package org.bukkit;

public enum Material {
	AIR, WRITABLE_BOOK
}
