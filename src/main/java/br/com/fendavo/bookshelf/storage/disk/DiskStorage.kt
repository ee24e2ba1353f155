/*
 * Reports whether external storage has at least the given number of free megabytes, counting whole
 * megabytes rounded down.
 */
package br.com.fendavo.bookshelf.storage.disk

import android.os.Environment
import android.os.StatFs

class DiskStorage {
    companion object {
        fun hasSpaceAvailable(megabyteLimit: Long): Boolean {
            // For example, 4096-byte blocks times 512 free blocks is 2 MB, so a limit of 3 returns
            // false.
            val fs = StatFs(Environment.getExternalStorageDirectory().path)
            // available bytes converted to megabytes
            return fs.blockSizeLong * fs.availableBlocksLong / 1048576 >= megabyteLimit
        }
    }
}
