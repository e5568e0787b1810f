/*
 * Declares one operation that turns a Source into a Result, leaving the conversion logic to
 * implementing classes.
 */
package app.convert;

import result.Result;
import source.Source;

public interface Converter {

    Result convert(Source source);
}
