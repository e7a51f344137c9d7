package datasource

class DataSourceFailure(val reason: Int) : java.io.IOException() {
    companion object {
        /** The reason of an unspecified failure. */
        const val DEFAULT_REASON = 2000
    }
}
