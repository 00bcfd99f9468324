/*
 * Orders segments by ascending start value, following Float.compareTo ordering.
 */
package com.welroto.easy.file.seeker

class SegmentStartComparator : Comparator<Segment> {
    override fun compare(o1: Segment, o2: Segment) = o1.start.compareTo(o2.start)
}
