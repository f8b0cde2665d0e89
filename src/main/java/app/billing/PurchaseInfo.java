/*
 * Immutable record of one purchase: state, acknowledgement and auto-renew flags, order and package
 * identifiers, purchase time, token, signature, original JSON, sku and account identifiers. equals
 * and hashCode cover all twelve fields, so records can be compared or deduplicated by value.
 * equals accepts nulls in every reference field. hashCode tolerates null only in orderId and
 * accountIdentifiers and throws NullPointerException if any other String field is null, so those
 * fields must be non-null before an instance is hashed.
 */
package app.billing;

import ads.core.gu0;

public final class PurchaseInfo {

    public final int purchaseState;

    public final String developerPayload;

    public final boolean isAcknowledged;

    public final boolean isAutoRenewing;

    public final String orderId;

    public final String originalJson;

    public final String packageName;

    /**
     * Compared with != in equals and hashed via Long.hashCode, which XORs the upper and lower 32
     * bits; a time of 1 therefore hashes to 1.
     */
    public final long purchaseTime;

    public final String purchaseToken;

    public final String signature;

    public final String sku;

    /**
     * Nullable as far as equals and hashCode are concerned; both handle a null here.
     */
    public final gu0 accountIdentifiers;

    public PurchaseInfo(int purchaseState, String developerPayload, boolean isAcknowledged, boolean isAutoRenewing, String orderId, String originalJson, String packageName, long purchaseTime, String purchaseToken, String signature, String sku, gu0 accountIdentifiers) {
        this.purchaseState = purchaseState;
        this.developerPayload = developerPayload;
        this.isAcknowledged = isAcknowledged;
        this.isAutoRenewing = isAutoRenewing;
        this.orderId = orderId;
        this.originalJson = originalJson;
        this.packageName = packageName;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
        this.sku = sku;
        this.accountIdentifiers = accountIdentifiers;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseInfo)) {
            return false;
        }
        PurchaseInfo purchaseInfo = (PurchaseInfo) obj;
        // Primitive fields are compared with != directly. Only the reference fields go through
        // Intrinsics.areEqual.
        if (this.purchaseState != purchaseInfo.purchaseState || !kotlin.jvm.internal.Intrinsics.areEqual(this.developerPayload, purchaseInfo.developerPayload)) {
            return false;
        }
        if (this.isAcknowledged != purchaseInfo.isAcknowledged) {
            return false;
        }
        if (this.isAutoRenewing != purchaseInfo.isAutoRenewing) {
            return false;
        }
        // Reference fields use Intrinsics.areEqual, so a null orderId equals another null orderId
        // and differs from any non-null one.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.orderId, purchaseInfo.orderId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.originalJson, purchaseInfo.originalJson) || !kotlin.jvm.internal.Intrinsics.areEqual(this.packageName, purchaseInfo.packageName)) {
            return false;
        }
        if (this.purchaseTime != purchaseInfo.purchaseTime) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.purchaseToken, purchaseInfo.purchaseToken) || !kotlin.jvm.internal.Intrinsics.areEqual(this.signature, purchaseInfo.signature) || !kotlin.jvm.internal.Intrinsics.areEqual(this.sku, purchaseInfo.sku) || !kotlin.jvm.internal.Intrinsics.areEqual(this.accountIdentifiers, purchaseInfo.accountIdentifiers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // i is reused: it first holds purchaseState and is later overwritten with the
        // accountIdentifiers hash.
        int i = this.purchaseState;
        // Written innermost-first, but the result equals the usual left-to-right chain h = 31*h +
        // field in constructor order: purchaseState, developerPayload, isAcknowledged,
        // isAutoRenewing. Boolean.hashCode gives 1231 for true and 1237 for false, so the two
        // flags change the hash even when all strings match.
        int partial = (Boolean.hashCode(this.isAutoRenewing) + (Boolean.hashCode(this.isAcknowledged) + (this.developerPayload.hashCode() + ((Integer.hashCode(i) + 0) * 31)) * 31) * 31) * 31;
        String orderId = this.orderId;
        int i2 = 0;
        if (orderId != null) {
            i2 = orderId.hashCode();
        }
        // Continues the same chain with orderId (i2, 0 when null), originalJson, packageName,
        // purchaseTime, purchaseToken, signature and sku. The final *31 leaves room for
        // accountIdentifiers, which is added last.
        int hashCode = (this.sku.hashCode() + ((this.signature.hashCode() + ((this.purchaseToken.hashCode() + ((Long.hashCode(this.purchaseTime) + ((this.packageName.hashCode() + ((this.originalJson.hashCode() + ((i2 + partial) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31;
        gu0 accountIdentifiers = this.accountIdentifiers;
        if (accountIdentifiers != null) {
            i = accountIdentifiers.hashCode();
        } else {
            i = 0;
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "PurchaseInfo(purchaseState=" + this.purchaseState + ", developerPayload=" + this.developerPayload + ", isAcknowledged=" + this.isAcknowledged + ", isAutoRenewing=" + this.isAutoRenewing + ", orderId=" + this.orderId + ", originalJson=" + this.originalJson + ", packageName=" + this.packageName + ", purchaseTime=" + this.purchaseTime + ", purchaseToken=" + this.purchaseToken + ", signature=" + this.signature + ", sku=" + this.sku + ", accountIdentifiers=" + this.accountIdentifiers + ")";
    }
}
