/*
 * Adapts a RandomAccessFile to the CustomFilter callbacks, so the base class can read, write, seek
 * and tell through it. Each callback receives the file as user_object and casts it back. I/O
 * errors are swallowed and reported through return values: 0 bytes for read and write, and -1 for
 * seek and tell. The file length is taken once in init and used only for seeks from the end.
 */
package net.lanmeza.android.presentation.base.ui

import com.soldebex.common.PDFNetException
import com.soldebex.filters.CustomFilter
import java.io.IOException
import java.io.RandomAccessFile

class LanmezaCustomFilter @Throws(PDFNetException::class) constructor(mode: Int, raf: RandomAccessFile) : CustomFilter(mode, raf) {
    // size of the file, used when seeking from the end
    private var mLength: Long = 0

    override fun close() {
        // No need to close RandomAccessFile
    }

    /**
     * Fills up to buf.size bytes from the current position, and end of file, where read returns
     * -1, is reported as 0 bytes.
     */
    override fun onRead(buf: ByteArray, user_object: Any): Long {
        val raf = user_object as RandomAccessFile
        var numRead: Long = 0
        try {
            val len = buf.size

            // just read from the RandomAccessFile
            val numRead1 = raf.read(buf, 0, len)
            if (numRead1 >= 0) numRead = numRead1.toLong()
        } catch (e: IOException) {
        }
        return numRead
    }

    /**
     * Either all of buf is written and its full size is reported, or 0 is returned when write
     * throws.
     */
    override fun onWrite(buf: ByteArray, user_object: Any): Long {
        var numWritten: Long = 0
        val raf = user_object as RandomAccessFile
        try {
            val len = buf.size

            // just write to RandomAccessFile
            raf.write(buf, 0, len)
            numWritten = len.toLong()
        } catch (e: IOException) {
        }
        return numWritten
    }

    /**
     * Returns 0 on success and -1 on IOException. An unknown origin moves nothing but still
     * returns 0. For example, with a length of 1000, origin 2 and offset -10 seek to 990.
     */
    override fun onSeek(offset: Long, origin: Int, user_object: Any): Long {
        var val_ = -1.toLong()
        try {
            val raf = user_object as RandomAccessFile
            // origin: 0 = from start, 1 = from current position, 2 = from end
            when (origin) {
                // A negative offset from the start is clamped to 0.
                0 -> raf.seek(if (offset < 0) 0 else offset)
                1 -> raf.seek(raf.filePointer + offset)
                2 -> raf.seek(mLength + offset)
            }
            val_ = 0 // success.
        } catch (ioe: IOException) {
        }
        return val_
    }

    /**
     * Returns the current position, or -1 when it cannot be read.
     */
    override fun onTell(user_object: Any): Long {
        var val_: Long = -1
        try {
            val raf = user_object as RandomAccessFile
            val_ = raf.filePointer
        } catch (ioe: IOException) {
        }
        return val_
    }

    /**
     * RandomAccessFile writes go straight to the file, so there is nothing to flush.
     */
    override fun onFlush(user_object: Any): Long {
        return 0 // success
    }

    override fun onDestroy(user_object: Any) {}
    override fun onCreateInputIterator(user_object: Any): Long {
        return 0
    }

    /**
     * If length() throws, mLength stays 0, so seeks from the end count from the start of the file.
     */
    init {
        // initialize member variables here:
        try {
            mLength = raf.length()
        } catch (e: IOException) {
        }
    }
}
