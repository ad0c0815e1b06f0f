package ca.talrilio.taarmorhelper;

public enum DropZones {
    none,
    enchants,
    totalCount,
}
