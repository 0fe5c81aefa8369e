/*
 * Immutable, Serializable value for one history entry. The shorter constructors chain down to the
 * full one: the five-argument form sets id 0, and the four-argument form also sets mode 0. equals
 * and hashCode cover all six fields, so two entries with the same content but different ids are
 * unequal.
 */
package model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One history entry: a generated or scanned code with its type, details, icon name and the
 * content it encodes. Mode 1 is a barcode, 0 a QR code.
 */
public class ColorItem implements Serializable {
    /**
     * 0 for every item built through the shorter constructors.
     */
    private final long id;
    private final String details;
    private final String type;
    private final String imageName;
    private final String content;
    private final int mode;

    public ColorItem(long id, String details, String type, String imageName, String content, int mode) {
        this.id = id;
        this.details = details;
        this.type = type;
        this.imageName = imageName;
        this.content = content;
        this.mode = mode;
    }

    public ColorItem(String details, String type, String imageName, String content, int mode) {
        this(0, details, type, imageName, content, mode);
    }

    /**
     * Mode 0 is the QR-code case.
     */
    public ColorItem(String details, String type, String imageName, String content) {
        this(details, type, imageName, content, 0);
    }

    public long getId() {
        return id;
    }

    public String getDetails() {
        return details;
    }

    public String getType() {
        return type;
    }

    /** The list shows the entry's details. */
    public String getTitle() {
        return details;
    }

    /** Full resource name of the entry's icon. */
    public String getImageName() {
        return imageName;
    }

    public String getContent() {
        return content;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null; an instance of a subclass can still compare equal.
        if (!(o instanceof ColorItem)) {
            return false;
        }
        ColorItem other = (ColorItem) o;
        // Objects.equals treats two nulls as equal, so null strings never throw here.
        return id == other.id && mode == other.mode && Objects.equals(details, other.details)
                && Objects.equals(type, other.type) && Objects.equals(imageName, other.imageName)
                && Objects.equals(content, other.content);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal items always give equal hashes.
        return Objects.hash(id, details, type, imageName, content, mode);
    }
}
