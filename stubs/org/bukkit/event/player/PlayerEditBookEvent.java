// Stand-in for the Bukkit API, with only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.BookMeta;

public class PlayerEditBookEvent {
	private final Player player;
	private final BookMeta newBookMeta;

	public PlayerEditBookEvent(Player player, BookMeta newBookMeta) {
		this.player = player;
		this.newBookMeta = newBookMeta;
	}

	public Player getPlayer() {
		return player;
	}

	public BookMeta getNewBookMeta() {
		return newBookMeta;
	}
}
