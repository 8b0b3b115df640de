package com.didi.drivingrecorder.net.http;

import didinet.CertificateManager;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import p00.NetTransporter;

import z0.RpcConfig;

/**
 * Transport that picks root-CA or default trust by RpcConfig.allowRootCACheck.
 */
public class RootCATransporter implements NetTransporter {
    
    @Override
    public TrustManager getTrustManager() {
        if (RpcConfig.allowRootCACheck) {
            return CertificateManager.getInstance().getRootTrustManager();
        } else {
            return CertificateManager.getInstance().getDefaultTrustManager();
        }
    }

    @Override
    public SocketFactory getSocketFactory() {
        return SocketFactory.getDefault();
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        // Returns null for the verifier; the transport layer chooses its own.
        return null;
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        // Must follow the same flag as getTrustManager so both sides use one trust source.
        if (RpcConfig.allowRootCACheck) {
            return CertificateManager.getInstance().getRootSslSocketFactory();
        } else {
            return CertificateManager.getInstance().getDefaultSslSocketFactory();
        }
    }
}
