/*
 * Resolves a host name through one UDP request to a given DNS server and keeps the decoded answer
 * name in the public result field. query builds the request with buildQuery, which joins a header,
 * the encodeName form of the host and a tail with concat. After the reply arrives, query checks
 * its sender, ID, answer count and rcode, then decodes the answer with readName. decodeName is a
 * separate converter that also writes result, so whichever of the two runs last decides what
 * getResult returns.
 */
package i10;

import c30.MasLogger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

public class DnsClient {

    public String host;
    public String server;
    /**
     * Changed only by a successful query or by decodeName; a failed or rejected lookup leaves the
     * previous value.
     */
    public String result = "";

    public DnsClient(String host, String server) {
        this.host = host;
        this.server = server;
    }

    /**
     * Sums the lengths first so one array can be allocated, then copies each input in argument
     * order; for example [1,2] and [3] give [1,2,3]. A null argument throws NullPointerException.
     */
    public static byte[] concat(byte[]... arrays) {
        int totalLength = 0;
        for (int i = 0; i < arrays.length; i++) {
            totalLength += arrays[i].length;
        }
        byte[] result = new byte[totalLength];
        int currentIndex = 0;
        for (int i = 0; i < arrays.length; i++) {
            byte[] array = arrays[i];
            System.arraycopy(array, 0, result, currentIndex, array.length);
            currentIndex += array.length;
        }
        return result;
    }

    public String getResult() {
        return this.result;
    }

    /**
     * The request is the header bytes, then the encoded name, then the tail built from dnsType and
     * class 1.
     */
    public final byte[] buildQuery(String host, short dnsType) {
        DnsHeader header = new DnsHeader();
        header.setFlag(6);
        header.setFlag(7);
        header.setRecord((short) 0, (short) 1);
        header.setRecord((short) 1, (short) 0);
        header.setRecord((short) 2, (short) 0);
        header.setRecord((short) 3, (short) 0);
        DnsTail tail = new DnsTail(dnsType, (short) 1);
        byte[] body = this.encodeName(host).getBytes();
        return concat(header.toBytes(), body, tail.toBytes());
    }

    public void query() {
        DatagramSocket client = null;
        try {
            int hostLength = this.host.length();
            // Type 5 is requested, so the answer parsed below is read as a single name.
            byte[] request = this.buildQuery(this.host, (short) 5);
            client = new DatagramSocket();
            // A lost reply ends the lookup with the failure below (empty result) instead of blocking.
            client.setSoTimeout(5000);
            InetSocketAddress serverAddress = new InetSocketAddress(this.server, Integer.getInteger("driver.dns.port", 53));
            DatagramPacket packet = new DatagramPacket(request, request.length, serverAddress);
            client.send(packet);
            // A reply longer than 512 bytes is cut to fit the buffer by receive.
            byte[] buffer = new byte[512];
            DatagramPacket packetIn = new DatagramPacket(buffer, buffer.length);
            client.receive(packetIn);
            byte[] datas = packetIn.getData();
            if (datas == null) {
                return;
            }
            // The sender check runs only when the server name resolved; a reply from another
            // address or port is dropped.
            if (serverAddress.getAddress() != null
                    && (!serverAddress.getAddress().equals(packetIn.getAddress()) || packetIn.getPort() != serverAddress.getPort())) {
                return;
            }
            DnsReader reader = new DnsReader(datas);
            reader.setPosition(0);
            int responseId = reader.readUnsignedShort();
            // The request ID is read big-endian from the first two bytes of the request, the same
            // way the reader reads the reply ID.
            int requestId = ((request[0] & 255) << 8) | (request[1] & 255);
            if (responseId != requestId) {
                return;
            }
            reader.setPosition(2);
            int flags = reader.readUnsignedShort();
            reader.setPosition(6);
            int answerCount = reader.readUnsignedShort();
            // For example, flags 0x8183 give rcode 3, so the method returns without touching
            // result.
            if (answerCount == 0 || this.getRcode(flags) != 0) {
                return;
            }
            // header (12) + encoded name (length + 2) + type/class (4) + answer name pointer, type, class, TTL (10)
            reader.setPosition(hostLength + 28);
            int rdLength = reader.readUnsignedShort();
            byte[] rdData = new byte[rdLength];
            // Record data starts right after the two-byte rdLength, at hostLength + 30, and
            // readName decodes from that same offset.
            System.arraycopy(datas, hostLength + 30, rdData, 0, rdLength);
            // decode the name, following any compression pointers
            this.result = this.readName(datas, hostLength + 30);
        } catch (Exception e) {
            // Any failure is logged here, including the receive timeout or a bad name pointer, and
            // result keeps its previous value.
            MasLogger.warn("cname : " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (client != null) {
                client.close();
            }
        }
    }

    /**
     * Appends labels joined by dots until a zero length byte. A length byte whose top two bits are
     * both set is a pointer: the low 6 bits and the next byte form a 14-bit offset, so C0 0C jumps
     * to offset 12. Every jump must land before the last start position, so the jumps move
     * strictly backward and cannot loop.
     */
    private String readName(byte[] datas, int position) {
        StringBuilder name = new StringBuilder();
        int limit = position;
        while (true) {
            int length = datas[position] & 255;
            if (length == 0) {
                break;
            }
            if ((length & 192) == 192) {
                int target = ((length & 63) << 8) | (datas[position + 1] & 255);
                if (target >= limit) {
                    throw new IllegalStateException("bad name pointer");
                }
                position = target;
                limit = target;
                continue;
            }
            if (name.length() > 0) {
                name.append('.');
            }
            for (int i = position + 1; i <= position + length; i++) {
                name.append((char) (datas[i] & 255));
            }
            position += length + 1;
        }
        return name.toString();
    }

    // Converts a dotted name into length-prefixed labels ending in a zero byte.
    public final String encodeName(String name) {
        // The added dot makes the last label get written, and the extra slot holds the closing
        // zero; for example "a.bc" becomes \1 a \2 b c \0.
        char[] chars = (name + ".").toCharArray();
        char[] _chars = new char[chars.length + 1];
        int j = 0;
        int s = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '.') {
                _chars[j++] = (char) (i - s);
                while (s < i) {
                    _chars[j++] = chars[s++];
                }
                s++;
            }
        }
        _chars[j++] = 0;
        return String.valueOf(_chars);
    }

    public final int getRcode(int row) {
        // The rcode is the low four bits of the flags word.
        return row & 15;
    }

    // Converts length-prefixed labels back into a dotted name.
    public final void decodeName(String encoded) {
        int s = 0;
        String arg = "";
        char[] array = encoded.toCharArray();
        while (s < array.length) {
            char next = array[s++];
            for (int i = s; i < next + s; i++) {
                arg += array[i];
            }
            if (next + s == array.length) {
            } else {
                arg += ".";
            }
            s = next + s;
        }
        this.result = arg;
    }
}
