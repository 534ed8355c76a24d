#!/bin/sh
# Starts the stand-in server (stubs/server) for the tests and the start command: compiles it into target/stubs,
# makes its self-signed certificate for the hosts in stubs/hosts when missing, starts it in the background on
# 127.0.0.1:443, waits until it answers and writes its pid to target/stubs/server.pid. Stop it with stubs/stop.sh.
# STUB_IP picks another loopback address (127.0.0.2, ...) so that several checkouts can each run one; the tests read
# the hosts file written for it to target/stubs/hosts.
set -e
cd "$(dirname "$0")/.."
OUT=target/stubs PASS=changeit IP=${STUB_IP:-127.0.0.1}
mkdir -p "$OUT"
if [ -f "$OUT/server.pid" ] && kill -0 "$(cat "$OUT/server.pid")" 2>/dev/null; then
  echo "stub server already running (pid $(cat "$OUT/server.pid"))"; exit 0
fi
javac -d "$OUT/classes" stubs/server/*.java
sed "s/^127\.0\.0\.1 /$IP /" stubs/hosts >"$OUT/hosts"
if [ ! -f "$OUT/truststore.p12" ] || [ stubs/hosts -nt "$OUT/truststore.p12" ] || ! grep -q "ip:$IP" "$OUT/keytool.log" 2>/dev/null; then
  rm -f "$OUT/keystore.p12" "$OUT/truststore.p12"
  SAN=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' stubs/hosts)ip:$IP
  echo "san ip:$IP" >"$OUT/keytool.log"
  keytool -genkeypair -keystore "$OUT/keystore.p12" -storetype PKCS12 -storepass $PASS -keypass $PASS -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" -ext "san=$SAN" >>"$OUT/keytool.log" 2>&1
  keytool -exportcert -rfc -keystore "$OUT/keystore.p12" -storepass $PASS -alias stub -file "$OUT/stub-cert.pem" >>"$OUT/keytool.log" 2>&1
  keytool -importcert -noprompt -keystore "$OUT/truststore.p12" -storetype PKCS12 -storepass $PASS -alias stub \
    -file "$OUT/stub-cert.pem" >>"$OUT/keytool.log" 2>&1
fi
nohup java -cp "$OUT/classes" StubServer stubs/server/data "$OUT/state" "$OUT/keystore.p12" $PASS $IP >"$OUT/server.log" 2>&1 &
echo $! >"$OUT/server.pid"
for i in $(seq 50); do
  if curl -sf -o /dev/null --cacert "$OUT/stub-cert.pem" --resolve localhost:443:$IP https://localhost/stub/outbox; then
    echo "stub server running (pid $(cat "$OUT/server.pid")); JVM flags for the app:"
    echo "  -Djdk.net.hosts.file=$PWD/$OUT/hosts -Djavax.net.ssl.trustStore=$PWD/$OUT/truststore.p12 -Djavax.net.ssl.trustStorePassword=$PASS"
    exit 0
  fi
  kill -0 "$(cat "$OUT/server.pid")" 2>/dev/null || break
  sleep 0.2
done
echo "stub server did not start; see $OUT/server.log" >&2; cat "$OUT/server.log" >&2; exit 1
