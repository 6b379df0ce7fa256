/*
 * main copies each entry of the apk named in the first argument into a new zip. It patches
 * resources.arsc in place through arsc, pkg and type, and binary XML files through xml; all of
 * them change ids through swap, swapAt and value. It then replaces the apk and rewrites the id
 * literals of the R.java named in the second argument. Every walker skips a header whose size is
 * the 16-bit value at offset 2, then steps from chunk to chunk by the 32-bit chunk size at offset
 * 4.
 */
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build step after aapt: swaps the app's resource type ids 0x01 and 0x02. aapt v1 always gives
 * attr the type id 0x01, while the code names its anims by number as 0x7f01xxxx; res/values/public.xml
 * therefore pins anim at 0x02 and this swaps the two in resources.arsc, in every compiled XML file of
 * the resource apk and in R.java. Usage: java SwapTypeIds.java resources.ap_ R.java
 */
public class SwapTypeIds {
    /**
     * Only ids in package 0x7f whose type byte is 1 or 2 change: 0x7f010005 becomes 0x7f020005 and
     * back, while 0x7f030005 and 0x01010000 come back unchanged.
     */
    static int swap(int id) {
        if ((id >>> 24) != 0x7f) {
            return id;
        }
        int type = (id >>> 16) & 0xff;
        // Masking with 0xff00ffff clears the type byte before the other type is OR-ed in.
        return type == 1 ? (id & 0xff00ffff) | 0x020000 : type == 2 ? (id & 0xff00ffff) | 0x010000 : id;
    }

    static void swapAt(ByteBuffer b, int pos) {
        b.putInt(pos, swap(b.getInt(pos)));
    }

    /** A Res_value at pos: references and attribute references carry a resource id. */
    static void value(ByteBuffer b, int pos) {
        // The value's data type is the byte at pos + 3, and its 32-bit data lies at pos + 4.
        int type = b.get(pos + 3) & 0xff;
        if (type == 1 || type == 2 || type == 7 || type == 8) {
            swapAt(b, pos + 4);
        }
    }

    static void arsc(ByteBuffer b) {
        int tableHeader = b.getShort(2) & 0xffff;
        for (int pos = tableHeader; pos < b.limit(); pos += b.getInt(pos + 4)) {
            // Only chunks of type 0x0200 are handed to pkg; any other top-level chunk is stepped
            // over by its size.
            if (b.getShort(pos) == 0x0200) {
                pkg(b, pos);
            }
        }
    }

    static void pkg(ByteBuffer b, int start) {
        int end = start + b.getInt(start + 4);
        // The type names are looked up by id - 1: swap the first two strings of the type pool.
        int pool = start + b.getInt(start + 268);
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 4));
        b.putInt(offsets + 4, first);
        // Inner chunks start after this chunk's header and stop at its end. In chunks 0x0202 and
        // 0x0201 the byte at offset 8 is the type id; it is swapped 1 and 2 so it matches the
        // swapped names.
        for (int pos = start + (b.getShort(start + 2) & 0xffff); pos < end; pos += b.getInt(pos + 4)) {
            int chunk = b.getShort(pos) & 0xffff;
            if (chunk == 0x0202 || chunk == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                b.put(pos + 8, (byte) (id == 1 ? 2 : id == 2 ? 1 : id));
            }
            if (chunk == 0x0201) {
                type(b, pos);
            }
        }
    }

    static void type(ByteBuffer b, int pos) {
        // The entry count is at offset 12, and the start of the entry data, relative to the chunk,
        // is at 16. The table of per-entry offsets follows the chunk header.
        int count = b.getInt(pos + 12);
        int entries = pos + b.getInt(pos + 16);
        int offsets = pos + (b.getShort(pos + 2) & 0xffff);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(offsets + 4 * i);
            // An offset of -1 marks an index with no entry in this chunk.
            if (offset == -1) {
                continue;
            }
            int entry = entries + offset;
            int size = b.getShort(entry) & 0xffff;
            // With flag bit 1 clear, one value follows the entry header at entry + size. Otherwise
            // a parent id sits at +8, a map count at +12, and that many 12-byte maps follow the
            // header, each an attribute id and then a value.
            if ((b.getShort(entry + 2) & 1) == 0) {
                value(b, entry + size);
                continue;
            }
            swapAt(b, entry + 8);
            int maps = b.getInt(entry + 12);
            for (int m = 0, map = entry + size; m < maps; m++, map += 12) {
                swapAt(b, map);
                value(b, map + 4);
            }
        }
    }

    static void xml(ByteBuffer b) {
        for (int pos = b.getShort(2) & 0xffff; pos < b.limit(); pos += b.getInt(pos + 4)) {
            int chunk = b.getShort(pos) & 0xffff;
            // Every 4-byte word after this chunk's 8-byte header, up to its end, is an id and is
            // swapped.
            if (chunk == 0x0180) {
                for (int id = pos + 8; id < pos + b.getInt(pos + 4); id += 4) {
                    swapAt(b, id);
                }
            } else if (chunk == 0x0102) {
                int ext = pos + (b.getShort(pos + 2) & 0xffff);
                // Relative to ext, the attribute start is at +8, the attribute size at +10 and the
                // count at +12. Each attribute's value sits 12 bytes into it.
                int attr = ext + (b.getShort(ext + 8) & 0xffff);
                int attrSize = b.getShort(ext + 10) & 0xffff;
                for (int a = 0; a < (b.getShort(ext + 12) & 0xffff); a++, attr += attrSize) {
                    value(b, attr + 12);
                }
            } else if (chunk == 0x0104) {
                // This chunk's value sits at offset 20.
                value(b, pos + 20);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Path apk = Path.of(args[0]);
        Path out = Path.of(args[0] + ".tmp");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry in : Collections.list(zip.entries())) {
                byte[] data;
                try (InputStream s = zip.getInputStream(in)) {
                    data = s.readAllBytes();
                }
                // The buffer wraps data itself, so every change lands in the bytes written out
                // below; reads are little-endian.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (in.getName().equals("resources.arsc")) {
                    arsc(b);
                } else if (in.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) {
                    xml(b);
                }
                ZipEntry entry = new ZipEntry(in.getName());
                entry.setMethod(in.getMethod());
                // ZipOutputStream needs the size, compressed size and CRC before a STORED entry is
                // written; for deflated entries it works them out while writing.
                if (in.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    entry.setSize(data.length);
                    entry.setCompressedSize(data.length);
                    entry.setCrc(crc.getValue());
                }
                zos.putNextEntry(entry);
                zos.write(data);
                zos.closeEntry();
            }
        }
        // The move runs only after both zips are closed, so the temporary file is complete.
        Files.move(out, apk, StandardCopyOption.REPLACE_EXISTING);
        Path r = Path.of(args[1]);
        // 0x7f01 first becomes the marker 0x7f0X so the next replacement does not turn it back:
        // "=0x7f010003" ends as "=0x7f020003" and "=0x7f020003" as "=0x7f010003". Only literals
        // directly after "=" match.
        String source = Files.readString(r).replace("=0x7f01", "=0x7f0X").replace("=0x7f02", "=0x7f01")
                .replace("=0x7f0X", "=0x7f02");
        Files.writeString(r, source);
    }
}
