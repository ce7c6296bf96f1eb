/*
 * Builds an object value from values that alternate as key and entry: a string value becomes the
 * pending key, the next value is stored under it, and createContainer wraps the collected content.
 */
package unnamed

internal class MapValueWriter(
    context: JsonContext,
    takeResult: (JsonValue) -> Unit
): ValueWriter(context, takeResult) {
    private lateinit var tag: String
    private var expectingKey: Boolean = true
    override fun createContainer(): JsonValue {
        return JsonObjectValue(content)
    }

    // Values arrive alternately as key and entry; keys must be string values.
    override fun putValue(key: String, value: JsonValue) {
        if (expectingKey){
            if (value is JsonStringValue){
                this.tag = value.content
                this.expectingKey = false
            } else if (value is JsonObjectValue){
                throw ErrorFactory.invalidKeyKind(ErrorCode.descriptor)
            } else if (value is JsonArrayValue){
                throw ErrorFactory.invalidKeyKind(ErrorKind.descriptor)
            } else {
                // Any other kind leaves expectingKey set, so the next value is read as a key.
                Logger.reportUnexpected()
            }
        } else {
            // A repeated key overwrites the earlier entry.
            this.content[this.tag] = value
            this.expectingKey = true
        }
    }
}
