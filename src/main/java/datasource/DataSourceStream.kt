package datasource

import java.io.FilterInputStream
import java.io.InputStream

/** The stream a loader hands a parser. */
class DataSourceStream(input: InputStream) : FilterInputStream(input)
