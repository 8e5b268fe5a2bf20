package com.dorlavia.util;

/**
 * Mutable pair. Equal pairs hold equal keys and values, so a pair can serve as a map key.
 */
public final class Pair<K, V> {

	public K key;
	public V value;

	public Pair(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public K first() {
		return key;
	}

	public V second() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Pair)) {
			return false;
		}
		Pair<?, ?> other = (Pair<?, ?>) o;
		return java.util.Objects.equals(key, other.key) && java.util.Objects.equals(value, other.value);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(key, value);
	}
}
