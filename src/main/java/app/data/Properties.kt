/*
 * Wraps a synchronized hash map, and equality, hash code and string form all come from the map's
 * entries alone.
 */
package app.data

import java.util.Collections

class Properties {
	@JvmField
	val data: MutableMap<Any, Any?> = Collections.synchronizedMap(HashMap<Any, Any?>())

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Properties) return false
		if (data != other.data) return false
		return true
	}

	override fun hashCode(): Int {
		return data.hashCode()
	}

	override fun toString(): String {
		return "Properties(data=$data)"
	}
}
