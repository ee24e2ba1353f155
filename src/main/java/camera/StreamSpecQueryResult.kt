/*
 * Holds the highest supported frame rate together with a stream spec map, and compares, hashes and
 * prints instances by those two values.
 */
package camera

class StreamSpecQueryResult(
    val maxSupportedFrameRate: Int,
    val streamSpecs: Map<*, *>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StreamSpecQueryResult) {
            return false
        }
        if (streamSpecs != other.streamSpecs) {
            return false
        }
        return maxSupportedFrameRate == other.maxSupportedFrameRate
    }

    /**
     * Combines both values as rate plus 31 times the map hash; for example, a rate of 30 with a
     * map hash of 2 gives 30 + 62 = 92.
     */
    override fun hashCode(): Int {
        return maxSupportedFrameRate.hashCode() + streamSpecs.hashCode() * 31
    }

    override fun toString(): String {
        return "StreamSpecQueryResult(streamSpecs=$streamSpecs, maxSupportedFrameRate=$maxSupportedFrameRate)"
    }
}
