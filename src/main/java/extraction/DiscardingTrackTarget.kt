package extraction

/** A target that discards whatever is written to it. */
class DiscardingTrackTarget : TrackTarget
