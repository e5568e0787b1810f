package data.mapper

import t4.l_2

/**
 * Transform data from [T] into [V].
 */
interface Mapper2<T : Any, V : Any> {

	/**
	 * Transform [data] into an instance of type [V].
	 */
	fun map(data: T, options: l_2): V?

}
