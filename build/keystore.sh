#!/usr/bin/env bash
# Makes the stand-in server's self-signed certificate (PKCS12, password changeit), valid for every
# host of the hosts file, once. The test JVM trusts it (javax.net.ssl.trustStore) and the stand-in
# serves https with it on :443.
set -euo pipefail
store=$1 hosts=$2
[ -f "$store" ] && [ "$store" -nt "$hosts" ] && exit 0
san=$(awk '!/^#/ && NF==2 {printf "%sdns:%s", (n++ ? "," : ""), $2}' "$hosts")
mkdir -p "$(dirname "$store")"; rm -f "$store"
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=localhost -ext "san=$san,ip:127.0.0.1" -storetype PKCS12 \
  -keystore "$store" -storepass changeit -keypass changeit >/dev/null
