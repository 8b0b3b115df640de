package com.telvevan.common.tracesdk.LocInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/** Wire message of one Bluetooth scan report: when it was made and the devices seen. */
public final class BluetoothInfo extends Message {
    public static final Long DEFAULT_TIME = 0L;
    public static final List<Bluetooth> DEFAULT_BLUETOOTH = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long time;
    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = Bluetooth.class)
    public final List<Bluetooth> bluetooth;

    public BluetoothInfo(Long time, List<Bluetooth> bluetooth) {
        this.time = time;
        this.bluetooth = immutableCopyOf(bluetooth);
    }

    private BluetoothInfo(Builder builder) {
        this(builder.time, builder.bluetooth);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BluetoothInfo)) {
            return false;
        }
        BluetoothInfo o = (BluetoothInfo) other;
        return equals(time, o.time) && equals(bluetooth, o.bluetooth);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = time != null ? time.hashCode() : 0;
            result = result * 37 + (bluetooth != null ? bluetooth.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BluetoothInfo> {
        public Long time;
        public List<Bluetooth> bluetooth;

        public Builder() {
        }

        public Builder(BluetoothInfo message) {
            super(message);
            if (message != null) {
                this.time = message.time;
                this.bluetooth = copyOf(message.bluetooth);
            }
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder bluetooth(List<Bluetooth> bluetooth) {
            this.bluetooth = checkForNulls(bluetooth);
            return this;
        }

        @Override
        public BluetoothInfo build() {
            return new BluetoothInfo(this);
        }
    }

    /** One device: address (and as a number), name, alias, class, bond state, signal and when seen. */
    public static final class Bluetooth extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.STRING)
        public final String address;
        @ProtoField(tag = 2, type = Message.Datatype.INT64)
        public final Long mac;
        @ProtoField(tag = 3, type = Message.Datatype.STRING)
        public final String name;
        @ProtoField(tag = 4, type = Message.Datatype.STRING)
        public final String alias;
        @ProtoField(tag = 5, type = Message.Datatype.INT32)
        public final Integer type;
        @ProtoField(tag = 6, type = Message.Datatype.STRING)
        public final String majorType;
        @ProtoField(tag = 7, type = Message.Datatype.INT32)
        public final Integer bonded;
        @ProtoField(tag = 8, type = Message.Datatype.INT32)
        public final Integer rssi;
        @ProtoField(tag = 9, type = Message.Datatype.INT32)
        public final Integer txPower;
        /** Estimated distance from RSSI and TX power; -1 when unknown. */
        @ProtoField(tag = 10, type = Message.Datatype.INT32)
        public final Integer distance;
        /** Wall-clock time (ms) the device was seen. */
        @ProtoField(tag = 11, type = Message.Datatype.INT64)
        public final Long time;
        /** Age of the sighting (ms) when read; -1 when not measured. */
        @ProtoField(tag = 12, type = Message.Datatype.INT64)
        public final Long timeDiff;
        /** Raw BLE advertisement. */
        @ProtoField(tag = 13, type = Message.Datatype.BYTES)
        public final ByteString bytesData;

        private Bluetooth(Builder b) {
            this.address = b.address;
            this.mac = b.mac;
            this.name = b.name;
            this.alias = b.alias;
            this.type = b.type;
            this.majorType = b.majorType;
            this.bonded = b.bonded;
            this.rssi = b.rssi;
            this.txPower = b.txPower;
            this.distance = b.distance;
            this.time = b.time;
            this.timeDiff = b.timeDiff;
            this.bytesData = b.bytesData;
            setBuilder(b);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Bluetooth)) {
                return false;
            }
            Bluetooth o = (Bluetooth) other;
            return equals(address, o.address) && equals(mac, o.mac) && equals(name, o.name)
                    && equals(alias, o.alias) && equals(type, o.type) && equals(majorType, o.majorType)
                    && equals(bonded, o.bonded) && equals(rssi, o.rssi) && equals(txPower, o.txPower)
                    && equals(distance, o.distance) && equals(time, o.time) && equals(timeDiff, o.timeDiff)
                    && equals(bytesData, o.bytesData);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                Object[] fields = {address, mac, name, alias, type, majorType, bonded, rssi, txPower,
                        distance, time, timeDiff, bytesData};
                for (Object f : fields) {
                    result = result * 37 + (f != null ? f.hashCode() : 0);
                }
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Bluetooth> {
            public String address;
            public Long mac;
            public String name;
            public String alias;
            public Integer type;
            public String majorType;
            public Integer bonded;
            public Integer rssi;
            public Integer txPower;
            public Integer distance;
            public Long time;
            public Long timeDiff;
            public ByteString bytesData;

            public Builder() {
            }

            public Builder address(String address) {
                this.address = address;
                return this;
            }

            public Builder mac(Long mac) {
                this.mac = mac;
                return this;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder alias(String alias) {
                this.alias = alias;
                return this;
            }

            public Builder type(Integer type) {
                this.type = type;
                return this;
            }

            public Builder majorType(String majorType) {
                this.majorType = majorType;
                return this;
            }

            public Builder bonded(Integer bonded) {
                this.bonded = bonded;
                return this;
            }

            public Builder rssi(Integer rssi) {
                this.rssi = rssi;
                return this;
            }

            public Builder txPower(Integer txPower) {
                this.txPower = txPower;
                return this;
            }

            public Builder distance(Integer distance) {
                this.distance = distance;
                return this;
            }

            public Builder time(Long time) {
                this.time = time;
                return this;
            }

            public Builder timeDiff(Long timeDiff) {
                this.timeDiff = timeDiff;
                return this;
            }

            public Builder bytesData(ByteString bytesData) {
                this.bytesData = bytesData;
                return this;
            }

            @Override
            public Bluetooth build() {
                return new Bluetooth(this);
            }
        }
    }
}
