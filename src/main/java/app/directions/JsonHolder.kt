/*
 * Supplies a factory for a Json instance that ignores unknown keys.
 */
package app.directions

import kotlinx.serialization.json.Json

internal val JsonHolder = {
    Json { ignoreUnknownKeys = true }
}
