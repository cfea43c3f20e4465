package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

/** Stand-in for the Bukkit API: a chest's slots. Items do not stack here. */
public class Inventory {

	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	/** Into the first empty slot, if any. */
	public void addItem(ItemStack item) {
		int free = Arrays.asList(slots).indexOf(null);
		if (free >= 0) {
			slots[free] = item;
		}
	}

	/** The title, the size, then each run of alike slots, as "1-36 MUSHROOM_SOUP x1". */
	@Override
	public String toString() {
		String text = title + ", " + slots.length + " slots:";
		for (int i = 0, j; i < slots.length; i = j) {
			String item = Objects.toString(slots[i], "empty");
			for (j = i + 1; j < slots.length && item.equals(Objects.toString(slots[j], "empty")); j++) {
			}
			text += " " + (i + 1) + "-" + j + " " + item;
		}
		return text;
	}
}
