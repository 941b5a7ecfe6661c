// Stand-in for the Bukkit API, with only what the plug-in calls.
package org.bukkit.inventory.meta;

public interface BookMeta {
	boolean hasTitle();

	String getTitle();

	int getPageCount();

	String getPage(int page);
}
