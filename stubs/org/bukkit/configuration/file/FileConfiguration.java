package org.bukkit.configuration.file;

import java.util.Map;

/** Stand-in for the Bukkit API: a plug-in's config.yml, as read. */
public class FileConfiguration {

	private final Map<?, ?> values;

	public FileConfiguration(Map<?, ?> values) {
		this.values = values;
	}

	/** Any value as text, "30" for 30. */
	public String getString(String path) {
		return values.get(path) == null ? null : values.get(path).toString();
	}

	public long getLong(String path) {
		return values.get(path) instanceof Number number ? number.longValue() : 0;
	}

	public FileConfiguration options() {
		return this;
	}

	/** Defaults are only copied on saveConfig, which this stand-in lacks. */
	public FileConfiguration copyDefaults(boolean value) {
		return this;
	}
}
