#!/usr/bin/env bash
# TLS material for the backend stand-in (stubs/.../BackendServer): a key whose certificate names every host
# of src/test/resources/hosts, and a trust store holding that certificate. Made fresh each build.
set -euo pipefail
OUT=${1:-target/tls}; PASS=changeit
HOSTS=$(dirname "$0")/../src/test/resources/hosts
SAN=$(awk '{print "dns:" $2}' "$HOSTS" | paste -sd, -)
rm -rf "$OUT"; mkdir -p "$OUT"
keytool -genkeypair -noprompt -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=api.learnhub.example" -ext "SAN=$SAN" \
  -storetype PKCS12 -keystore "$OUT/server.p12" -storepass "$PASS" -keypass "$PASS"
keytool -exportcert -rfc -alias backend -keystore "$OUT/server.p12" -storepass "$PASS" -file "$OUT/server.crt"
keytool -importcert -noprompt -alias backend -file "$OUT/server.crt" -storetype PKCS12 -keystore "$OUT/truststore.p12" -storepass "$PASS"
