/*
 * Subclass of FileBase that passes its three constructor arguments straight through.
 */
package unnamed

import java.io.File

public class FileBackedCache
public constructor(
    directory: File,
    directoryName: File? = null,
    cacheName: String? = null,
) : FileBase(directory, directoryName, cacheName)
