/*
 * Mutable holder for the extra metadata that Pdf417Reader attaches to a decoded result; every
 * field is public, so the setters are only one way to fill it.
 */
package pdf417;

public final class PdfResultMetadata {
    public int segmentIndex;
    public String fileId;
    public String sender;
    public String addressee;
    public String fileName;
    /**
     * segmentCount, timestamp, checksum and sequence start at -1, while segmentIndex starts at 0,
     * lastSegment at false and references at null, so an untouched count reads as -1 rather than
     * 0.
     */
    public int segmentCount = -1;
    public long timestamp = -1;
    public long checksum = -1;
    public int[] optionalData;
    public boolean lastSegment;

    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Declared between the setters but behaves like the other fields, starting at -1.
     */
    public int sequence = -1;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through this object.
     */
    public void setOptionalData(int[] optionalData) {
        this.optionalData = optionalData;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }
}
