/*
 * Builds a domain Signature from a data-layer SignatureEntry by copying its app id, red packet
 * uid, timestamp and signature; the entry must be non-null, as its getters are called unchecked.
 */
package com.ixvirio.app.data.entity.mapper.redpacket;

import com.ixvirio.app.data.entity.redpacket.SignatureEntry;
import com.ixvirio.app.domain.model.redpacket.Signature;

public class SignatureEntryDataMapper {
    public Signature transform(SignatureEntry entry) {
        Signature signatureResult = new Signature();
        signatureResult.setAppId(entry.getAppId());
        signatureResult.setRedPacketUid(entry.getRedPacketUid());
        signatureResult.setTimestamp(entry.getTimestamp());
        signatureResult.setSignature(entry.getSignature());
        return signatureResult;
    }
}
