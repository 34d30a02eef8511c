/*
 * Holds a product UUID and a licence key UUID given at construction.
 */
package me.juan.core.licence;

import java.util.UUID;

public class LicenceChecker {

    private UUID product;
    private UUID key;

    public LicenceChecker(UUID product, UUID key) {
        this.product = product;
        this.key = key;
    }

}
